/*
 * Contract with a single method that injects dependencies into a given SettingActivity.
 */
package studio.britefen.common.setting;

public interface SettingActivity_GeneratedInjector {
  void injectSettingActivity(SettingActivity mainActivity);
}
