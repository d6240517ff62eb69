package unnamed;

/** Library-internal (appcompat): a menu view's item-click listener. */
public interface MenuItemClickListener {
}
