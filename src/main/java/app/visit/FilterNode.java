/*
 * Node type exposing an e_2 filter, which SubtreeVisitor checks against a key.
 */
package app.visit;

import app.node.NodeBehavior;

public interface FilterNode extends NodeBehavior {
   com.bumptech.glide.e_2 getFilter();
}
