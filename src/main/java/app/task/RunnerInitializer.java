/*
 * Constructing it creates a TaskRunner without keeping a reference to it, and the DAO session
 * argument is not stored.
 */
package app.task;

public class RunnerInitializer {

    public RunnerInitializer(org.greenrobot.greendao.AbstractDaoSession dao) {
        new TaskRunner();
    }
}
