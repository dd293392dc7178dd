/*
 * Exposes a single numeric id through one mutable static int field.
 */
package androidx.drawerlayout;

public abstract class R$attr
{
    public static int drawerLayoutStyle = 2130772391;
}
