/*
 * Walks the nodes below a chain node depth-first, using an ObjectVector as an explicit stack.
 * visitSubtreeIf pops the last pushed node and scans that node's child chain for entries with kind
 * bit 0x20. If such an entry is a FilterNode whose filter's b returns true for the key, the popped
 * node's children are not pushed. An instance only holds four separate stacks, each created empty.
 */
package app.visit;

import app.chain.ChainNode;
import app.node.AdapterNode;
import app.node.NodeOwner;
import app.node.NodeTraversal;
import app.node.TreeNode;

import app.vector.ObjectVector;

import app.runtime.Intrinsics;

public final class SubtreeVisitor {
   public final ObjectVector nodeStack;
   public final ObjectVector handlerStack;
   public final ObjectVector taskStack;
   public final ObjectVector deferredStack;

   /**
    * Each of the four stacks starts empty with a backing array of 16 slots; the static walk below
    * creates its own stack instead.
    */
   public SubtreeVisitor(NodeOwner owner) {
      Intrinsics.h(owner, "owner");
      AdapterNode[] adapterNodes = new AdapterNode[16];
      ObjectVector nodeVector = new ObjectVector();
      nodeVector.items = adapterNodes;
      nodeVector.size = 0;
      nodeStack = nodeVector;
      VisitKey[] handlerKeys = new VisitKey[16];
      ObjectVector handlerVector = new ObjectVector();
      handlerVector.items = handlerKeys;
      handlerVector.size = 0;
      handlerStack = handlerVector;
      TreeNode[] treeNodes = new TreeNode[16];
      ObjectVector taskVector = new ObjectVector();
      taskVector.items = treeNodes;
      taskVector.size = 0;
      taskStack = taskVector;
      VisitKey[] deferredKeys = new VisitKey[16];
      ObjectVector deferredVector = new ObjectVector();
      deferredVector.items = deferredKeys;
      deferredVector.size = 0;
      deferredStack = deferredVector;
   }

   // Walks the subtree below start; children of a node whose filter contains key are skipped
   public static void visitSubtreeIf(ChainNode start, VisitKey key) {
      // The walk starts from start.node, not from start itself.
      ChainNode root = start.node;
      // The walk is refused on a detached node with IllegalStateException.
      if (!root.attached) {
         String message = "visitSubtreeIf called on an unattached node".toString();
         throw new IllegalStateException(message);
      }
      ChainNode[] chainNodes = new ChainNode[16];
      ObjectVector stack = new ObjectVector();
      stack.items = chainNodes;
      stack.size = 0;
      // If root has a child link, only that child is pushed first, and its children follow when it
      // is popped. Otherwise root's children are pushed directly.
      ChainNode child = root.child;
      if (child == null) {
         NodeTraversal.pushChildren(stack, root);
      } else {
         stack.add(child);
      }
      outer: while (stack.isNotEmpty()) {
         // Popping the last pushed entry makes the walk depth-first.
         ChainNode current = (ChainNode) stack.removeAt(stack.size - 1);
         // Without bit 0x20 in aggregateKinds, the chain scan is skipped and the node's children
         // are pushed as usual.
         if ((current.aggregateKinds & 0x20) != 0) {
            // The scan follows child links from current, so a matching filter further down that
            // chain also keeps current's children from being pushed.
            for (ChainNode candidate = current; candidate != null; candidate = candidate.child) {
               if ((candidate.kinds & 0x20) != 0) {
                  // This loop body runs exactly once, with target equal to candidate.
                  for (ChainNode target = candidate; target != null; target = null) {
                     if (target instanceof FilterNode) {
                        FilterNode filterNode = (FilterNode) target;
                        if (filterNode instanceof AdapterNode) {
                           AdapterNode adapterNode = (AdapterNode) filterNode;
                        }
                        // A true b for the key jumps to the next popped node and skips
                        // pushChildren for current. The popped node is still handled; only its
                        // descendants are pruned.
                        if (filterNode.getFilter().b(key)) {
                           continue outer;
                        }
                     }
                  }
               }
            }
         }
         NodeTraversal.pushChildren(stack, current);
      }
   }
}
