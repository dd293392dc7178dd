/*
 * Holds the DrawerLayout, ColorStateListItem, GradientColor, GradientColorItem, FontFamily and
 * FontFamilyFont id arrays, plus one index into DrawerLayout.
 */
package androidx.drawerlayout;

public abstract class R$styleable
{
    /**
     * Never assigned, so it keeps Java's default 0, which is the position of the only entry
     * DrawerLayout gets in the static block.
     */
    public static int DrawerLayout_elevation;
    public static int[] DrawerLayout;
    public static int[] ColorStateListItem = { 16843173, 16843551, 16844359, 2130772018, 2130772607 };
    public static int[] GradientColor = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static int[] GradientColorItem = { 16843173, 16844052 };
    public static int[] FontFamily = { 2130772502, 2130772503, 2130772504, 2130772505, 2130772506, 2130772507, 2130772508 };
    public static int[] FontFamilyFont = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130772500, 2130772509, 2130772510, 2130772511, 2130773232 };
    
    static {
        DrawerLayout = new int[] { 2130772399 };
    }
}
