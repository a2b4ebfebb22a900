/*
 * Both fields are untyped and start null; whoever reads them must cast them.
 */
package app.core;

/**
 * Holds what the app hands a channel: the string-resource provider (a TypedHolder over
 * LocaleResources) and a toast to show.
 */
public final class FontCallbackHolder {
    public Object stringResources;
    public Object toast;
}
