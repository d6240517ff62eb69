package unnamed;

public interface TreeNode {
  public boolean isEmpty();
  public boolean contains(TreeItem item);
  public boolean remove(TreeItem item);
  public void add(TreeItem item);
  public boolean isSelected(TreeItem item);
  public void select(TreeItem item);
  public TreeNode getRoot();
}
