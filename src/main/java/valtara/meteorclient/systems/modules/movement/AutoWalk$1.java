/*
 * Maps AutoWalk.Direction ordinals to case numbers, with Forwards, Backwards, Left and Right
 * becoming 1 through 4. initCaseValues runs first because every assignment reads caseValues. Each
 * direction is looked up in a separate try block, so a NoSuchFieldError for one direction only
 * leaves its slot at 0 and does not stop the rest.
 */
package valtara.meteorclient.systems.modules.movement;

class AutoWalk$1 {
   static final int[] $SwitchMap$valtara$meteorclient$systems$modules$movement$AutoWalk$Direction;
   private static int[] caseValues;

   static {
      initCaseValues();
      $SwitchMap$valtara$meteorclient$systems$modules$movement$AutoWalk$Direction = new int[AutoWalk.Direction.values().length];
      fill: {
         forwardsEntry: {
            try {
               $SwitchMap$valtara$meteorclient$systems$modules$movement$AutoWalk$Direction[AutoWalk.Direction.Forwards.ordinal()] = AutoWalk$1.caseValues[0];
            } catch (NoSuchFieldError e) {
               break forwardsEntry;
            }
            "".length();
            // -3 >= 0 is false, so the Backwards entry is always reached.
            if (-"   ".length() >= 0) {
               break fill;
            }
         }
         backwardsEntry: {
            try {
               $SwitchMap$valtara$meteorclient$systems$modules$movement$AutoWalk$Direction[AutoWalk.Direction.Backwards.ordinal()] = AutoWalk$1.caseValues[1];
            } catch (NoSuchFieldError e) {
               break backwardsEntry;
            }
            "".length();
            // The left operand is 12 ^ 20 = 24 and the right is 5 ^ 29 ^ -1 = ~24, so the mask is
            // 0, never negative, and Left is written next.
            if (((0x2b ^ 0x27 ^ (0x57 ^ 0x43)) & (0xb4 ^ 0xb1 ^ (0xa5 ^ 0xb8) ^ -" ".length())) < 0) {
               break fill;
            }
         }
         leftEntry: {
            try {
               $SwitchMap$valtara$meteorclient$systems$modules$movement$AutoWalk$Direction[AutoWalk.Direction.Left.ordinal()] = AutoWalk$1.caseValues[2];
            } catch (NoSuchFieldError e) {
               break leftEntry;
            }
            "".length();
            // A length compared with itself is never unequal, so Right is always reached.
            if ("  ".length() != "  ".length()) {
               break fill;
            }
         }
         rightEntry: {
            try {
               $SwitchMap$valtara$meteorclient$systems$modules$movement$AutoWalk$Direction[AutoWalk.Direction.Right.ordinal()] = AutoWalk$1.caseValues[3];
            } catch (NoSuchFieldError e) {
               break rightEntry;
            }
            "".length();
         }
      }
   }

   private static void initCaseValues() {
      caseValues = new int[4];
      caseValues[0] = " ".length();
      caseValues[1] = "  ".length();
      caseValues[2] = "   ".length();
      // 0x45 ^ 0x41 is 4, the case number for Right.
      caseValues[3] = 0x45 ^ 0x41;
   }
}
