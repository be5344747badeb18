package net.lucode.hackware.magicindicator.abs;

/** Stand-in for MagicIndicator's navigator interface (UI library, not served). */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();
}
