/*
 * Contract for a node holding Glide Request items: membership, add, remove, selection and its
 * root.
 */
package unnamed;

import com.bumptech.glide.request.Request;

public interface TreeNode {
  public boolean isEmpty();
  public boolean contains(Request item);
  public boolean remove(Request item);
  public void add(Request item);
  public boolean isSelected(Request item);
  public void select(Request item);
  public TreeNode getRoot();
}
