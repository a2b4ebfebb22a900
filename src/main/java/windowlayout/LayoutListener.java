/*
 * Holds the consumer that receives each window layout update.
 */
package windowlayout;

import java.util.function.Consumer;

import window.LayoutInfo;

/**
 * Forwards window layout updates to its consumer.
 */
public final class LayoutListener {
    public final Consumer<LayoutInfo> consumer;

    public LayoutListener(Consumer<LayoutInfo> consumer) {
        this.consumer = consumer;
    }
}
