/*
 * Public mutable holder bundling a text, raw map, reply and two ints.
 */
package app.core.util;

import java.util.Map;

public final class MessageWrapper {
   public String text;
   public Map map;
   public PigeonReply reply;
   public int firstValue;
   public int secondValue;
}
