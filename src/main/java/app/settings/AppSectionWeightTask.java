/*
 * Kotlin no-argument function object: invoking it prepares drawing state for the Main activity in
 * the holder, then saves weight under the key that "AppSectionWeight" maps to, and returns Unit.
 */
package app.settings;

import app.common.Holder;
import app.drawing.DrawingStore;

import com.lanterix.optimal.Main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppSectionWeightTask extends Lambda implements Function0 {
  public final int kind;
  public final Holder holder;
  public final float weight;

  public AppSectionWeightTask(Holder holder, float weight, int kind) {
    // Arity 0 for the Kotlin Lambda base, matching Function0.
    super(0);
    this.kind = kind;
    this.holder = holder;
    this.weight = weight;
  }

  @Override
  public Object invoke() {
    if (kind == 0) {
      DrawingStore.prepareDrawing((Main) holder.value);
      Main main = ((Main) holder.value);
      // lookupName resolves "AppSectionWeight" to "appSectionHeight"; it throws if the name were
      // not in the key map.
      main.getFiles().save(weight, PreferenceKeys.lookupName("AppSectionWeight"));
      return Unit.INSTANCE;
    }

    DrawingStore.prepareDrawing((Main) holder.value);
    Main main = ((Main) holder.value);
    main.getFiles().save(weight, PreferenceKeys.lookupName("AppSectionWeight"));
    return Unit.INSTANCE;
  }
}
