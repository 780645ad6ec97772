/*
 * Maps each AntiVoid.Mode ordinal to a case number, Flight to 1 and Jump to 2, so a switch on the
 * mode can branch on fixed integers. Each write sits in its own try block, so a constant missing
 * at runtime triggers NoSuchFieldError for that entry alone and leaves its slot at 0.
 */
package valtara.meteorclient.systems.modules.movement;

class AntiVoid$1 {
   private static int[] caseValues;
   static final int[] $SwitchMap$valtara$meteorclient$systems$modules$movement$AntiVoid$Mode;

   static {
      initCaseValues();
      $SwitchMap$valtara$meteorclient$systems$modules$movement$AntiVoid$Mode = new int[AntiVoid.Mode.values().length];
      fill: {
         flightEntry: {
            try {
               $SwitchMap$valtara$meteorclient$systems$modules$movement$AntiVoid$Mode[AntiVoid.Mode.Flight.ordinal()] = AntiVoid$1.caseValues[0];
            } catch (NoSuchFieldError e) {
               break flightEntry;
            }
            "".length();
            // A length of 3 is never <= 0, so the Jump entry is always reached.
            if ("   ".length() <= 0) {
               break fill;
            }
         }
         jumpEntry: {
            try {
               $SwitchMap$valtara$meteorclient$systems$modules$movement$AntiVoid$Mode[AntiVoid.Mode.Jump.ordinal()] = AntiVoid$1.caseValues[1];
            } catch (NoSuchFieldError e) {
               break jumpEntry;
            }
            "".length();
            // Both operands reduce to 36 and ~36, so the mask is 0 and the empty body changes
            // nothing.
            if (((0x7f ^ 0x64 ^ (0x83 ^ 0xbc)) & (126 + 32 - 93 + 64 ^ 143 + 40 - 146 + 128 ^ -" ".length())) != 0) {}
         }
      }
   }

   private static void initCaseValues() {
      // Case numbers start at 1, so a slot left at 0 carries no case.
      caseValues = new int[2];
      caseValues[0] = " ".length();
      caseValues[1] = "  ".length();
   }
}
