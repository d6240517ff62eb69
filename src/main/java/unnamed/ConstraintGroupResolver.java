/*
 * Assigns layout widgets to groups per orientation, with 0 reading the horizontal fields and other
 * values the vertical ones. resolveWidgetGroup picks a group from the widget's stored id, the
 * caller's group, a container child's id or a new group, merging the caller's group away when it
 * differs. It then records the widget and pushes the same group through its anchors with
 * addToGroup, which receives the shared group list. isWrapFixed is an independent check over two
 * size and behavior pairs.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ConstraintGroupResolver {
    public static LayoutGroup resolveWidgetGroup(
            LayoutWidget widget, int orientation, ArrayList<LayoutGroup> widgetGroups, LayoutGroup group) {
        int currentGroupId;
        if (orientation == 0) {
            currentGroupId = widget.horizontalGroupId;
        } else {
            currentGroupId = widget.verticalGroupId;
        }
        LayoutGroup resolvedGroup = group;
        // A stored id that differs from the passed group, or any stored id when no group was
        // passed, is looked up in widgetGroups; if found, the passed group is merged with it and
        // dropped from the list, and the found group is used. If no group has that id, the passed
        // group is kept.
        if (currentGroupId != -1
                && (resolvedGroup == null || currentGroupId != resolvedGroup.id)) {
            for (int i = 0; i < widgetGroups.size(); i++) {
                LayoutGroup g = widgetGroups.get(i);
                if (g.id == currentGroupId) {
                    if (resolvedGroup != null) {
                        resolvedGroup.merge(orientation, g);
                        widgetGroups.remove(resolvedGroup);
                    }
                    resolvedGroup = g;
                    break;
                }
            }
        } else if (currentGroupId != -1) {
            return resolvedGroup;
        }
        // Reached when no group is known yet: the widget has no id and none was passed, or its id
        // matched no listed group.
        if (resolvedGroup == null) {
            // A container adopts the group of its first child that has an id in this orientation,
            // provided a group with that id is still listed.
            if (widget instanceof WidgetContainer) {
                WidgetContainer container = (WidgetContainer) widget;
                int i = 0;
                int groupId = -1;
                while (true) {
                    if (i >= container.childCount) {
                        break;
                    }
                    LayoutWidget next = container.children[i];
                    if (orientation == 0) {
                        groupId = next.horizontalGroupId;
                        if (groupId != -1) {
                            break;
                        }
                    }
                    if (orientation == 1) {
                        groupId = next.verticalGroupId;
                        if (groupId != -1) {
                            break;
                        }
                    }
                    i++;
                }
                if (groupId != -1) {
                    for (int j = 0; j < widgetGroups.size(); j++) {
                        LayoutGroup widgetGroup = widgetGroups.get(j);
                        if (widgetGroup.id == groupId) {
                            resolvedGroup = widgetGroup;
                            break;
                        }
                    }
                }
            }
            if (resolvedGroup == null) {
                // New ids come from the shared counter: with nextId at 5 this group gets 5 and
                // nextId becomes 6. The group is appended so later lookups find it.
                resolvedGroup = new LayoutGroup();
                resolvedGroup.widgets = new ArrayList<>();
                resolvedGroup.owner = null;
                resolvedGroup.index = -1;
                resolvedGroup.id = LayoutGroup.nextId++;
                resolvedGroup.orientation = orientation;
                widgetGroups.add(resolvedGroup);
            }
        }
        ArrayList<LayoutWidget> widgets = resolvedGroup.widgets;
        // Stopping when the widget is already listed keeps repeated visits from adding it twice or
        // walking its anchors again.
        if (widgets.contains(widget)) {
            return resolvedGroup;
        }
        widgets.add(widget);
        if (widget instanceof AnchorWidget) {
            AnchorWidget anchorWidget = (AnchorWidget) widget;
            // The anchor is added in the orientation opposite its side: side 0 uses 1, and any
            // other side uses 0.
            anchorWidget.anchor.addToGroup(anchorWidget.side == 0 ? 1 : 0, resolvedGroup, widgetGroups);
        }
        int newGroupId = resolvedGroup.id;
        // The widget's id is set before its anchors are visited, so a visit that reaches it again
        // with this group returns early at the id check.
        if (orientation == 0) {
            widget.horizontalGroupId = newGroupId;
            widget.horizontalStart.addToGroup(orientation, resolvedGroup, widgetGroups);
            widget.horizontalEnd.addToGroup(orientation, resolvedGroup, widgetGroups);
        } else {
            widget.verticalGroupId = newGroupId;
            widget.verticalStart.addToGroup(orientation, resolvedGroup, widgetGroups);
            widget.verticalCenter.addToGroup(orientation, resolvedGroup, widgetGroups);
            widget.verticalEnd.addToGroup(orientation, resolvedGroup, widgetGroups);
        }
        // The center anchor joins in both orientations.
        widget.center.addToGroup(orientation, resolvedGroup, widgetGroups);
        return resolvedGroup;
    }

    /**
     * True when either dimension qualifies: its behavior is 1 or 2, or 4 with size not 2. Example:
     * width 2, height 0, widthBehavior 4, heightBehavior 0 gives false, while width 3 gives true.
     */
    public static boolean isWrapFixed(int width, int height, int widthBehavior, int heightBehavior) {
        boolean wrapWidth =
                widthBehavior == 1 || widthBehavior == 2 || (widthBehavior == 4 && width != 2);
        boolean wrapHeight =
                heightBehavior == 1 || heightBehavior == 2 || (heightBehavior == 4 && height != 2);
        return wrapWidth || wrapHeight;
    }
}
