/*
 * Steps a shared page index back or forward, with kind choosing the direction. It then writes the
 * new page to a text view.
 */
package app.settings;

import android.view.View;

import com.lanterix.optimal.utils.Out;

import kotlin.jvm.internal.Ref;

public final class PageStepClickListener implements View.OnClickListener {

    // 0 steps back, anything else steps forward
    public final int kind;

    public final Ref.IntRef destinationPage;

    public final Out display;

    public PageStepClickListener(Ref.IntRef destinationPage, Out display, int kind) {
        this.kind = kind;
        this.destinationPage = destinationPage;
        this.display = display;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The index stays in 0..4, shown as 1..5. Back at 0 and forward at 4 change
                // nothing.
                if (this.destinationPage.element > 0) {
                    Ref.IntRef d = this.destinationPage;
                    int page = d.element;
                    d.element = page - 1;
                    // shown page numbers are 1-based
                    this.display.setText(String.valueOf(d.element + 1));
                    return;
                }
                return;
            default:
                // For example, at 3 forward makes the index 4 and the text "5".
                if (this.destinationPage.element < 4) {
                    Ref.IntRef d2 = this.destinationPage;
                    int page2 = d2.element;
                    d2.element = page2 + 1;
                    this.display.setText(String.valueOf(d2.element + 1));
                    return;
                }
                return;
        }
    }
}
