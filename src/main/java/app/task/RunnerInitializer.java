package app.task;

public class RunnerInitializer {

    public RunnerInitializer(org.greenrobot.greendao.b_2 dao) {
        // Constructs a TaskRunner without keeping, queuing or executing it.
        new TaskRunner();
    }
}
