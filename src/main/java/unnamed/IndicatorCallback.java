package unnamed;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/** Told when an indicator's animations complete (Animatable2Compat's AnimationCallback). */
public abstract class IndicatorCallback extends Animatable2Compat.AnimationCallback {
}
