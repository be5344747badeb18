/*
 * Contract with a single method that injects into a SettingFragment; Hilt_SettingFragment.inject
 * casts its component to this type.
 */
package studio.britefen.common.setting;

public interface SettingFragment_GeneratedInjector {
  void injectSettingFragment(SettingFragment settingFragment);
}
