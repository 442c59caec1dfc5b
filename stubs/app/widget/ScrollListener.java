// Stand-in for ViewPager's OnPageChangeListener; compiles the library code only.
package app.widget;

public interface ScrollListener {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float offset);

    void onPageSelected(int position);
}
