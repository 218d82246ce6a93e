package app.ui.view;

/**
 * Holds the callback type through which the effect download reaches the editor.
 */
public final class EffectPanel {

    private EffectPanel() {
    }

    /**
     * Marker for the object that carries the editor activity (see ActivityCallback).
     */
    public interface Callback {
    }
}
