/*
 * An IOException whose messages describe a write to a flat byte array running out of space. One
 * constructor appends a detail message to that text and keeps the IndexOutOfBoundsException as
 * cause; another wraps the cause alone; a third takes a caller's message unchanged.
 */
package image.decode;

import java.io.IOException;

public final class CodedOutputException extends IOException {
   public CodedOutputException(int kind, String message, IndexOutOfBoundsException cause) {
      super(kind != 2
            ? "CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(message)
            : "CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(message), cause);
   }

   public CodedOutputException(IndexOutOfBoundsException cause) {
      super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
   }

   public CodedOutputException(String message) {
      super(message);
   }
}
