/*
 * Exposes one numeric id through a single mutable static int field.
 */
package androidx.lifecycle.runtime;

public abstract class R$id
{
    public static int view_tree_lifecycle_owner = 2131231355;
}
