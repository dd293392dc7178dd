/*
 * Exposes one numeric id through a single mutable static int field.
 */
package androidx.drawerlayout;

public abstract class R$dimen
{
    public static int def_drawer_elevation = 2131100415;
}
