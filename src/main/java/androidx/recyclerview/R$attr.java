/*
 * Exposes a single numeric id through one mutable static int field.
 */
package androidx.recyclerview;

public abstract class R$attr
{
    public static int recyclerViewStyle = 2130772931;
}
