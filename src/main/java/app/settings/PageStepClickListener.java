package app.settings;

import android.view.View;

import com.lanterix.optimal.utils.Out;

public final class PageStepClickListener implements View.OnClickListener {

    // 0 steps back, anything else steps forward
    public final int kind;

    public final N1.o_2 destinationPage;

    public final Out display;

    public PageStepClickListener(N1.o_2 destinationPage, Out display, int kind) {
        this.kind = kind;
        this.destinationPage = destinationPage;
        this.display = display;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The index stays between 0 and 4, shown as 1 to 5. A step past either end is
                // ignored and leaves the text unchanged.
                if (this.destinationPage.a > 0) {
                    N1.o_2 d = this.destinationPage;
                    int page = d.a;
                    d.a = page - 1;
                    // shown page numbers are 1-based
                    this.display.setText(String.valueOf(d.a + 1));
                    return;
                }
                return;
            default:
                if (this.destinationPage.a < 4) {
                    N1.o_2 d2 = this.destinationPage;
                    int page2 = d2.a;
                    d2.a = page2 + 1;
                    this.display.setText(String.valueOf(d2.a + 1));
                    return;
                }
                return;
        }
    }
}
