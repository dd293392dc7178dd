/*
 * Exposes three numeric ids, under fast-scroll names, as mutable static int fields.
 */
package androidx.recyclerview;

public abstract class R$dimen
{
    public static int fastscroll_default_thickness = 2131100466;
    public static int fastscroll_margin = 2131100467;
    public static int fastscroll_minimum_range = 2131100468;
}
