/*
 * Exposes two numeric ids as mutable public static int fields.
 */
package androidx.browser;

public abstract class R$dimen
{
    public static int browser_actions_context_menu_max_width = 2131100390;
    public static int browser_actions_context_menu_min_padding = 2131100391;
}
