/*
 * Builds a lookup from AutoJump.JumpWhen ordinals to case numbers, with Sprinting as 1, Walking as
 * 2 and Always as 3. The array is sized from values().length, so it matches the enum as loaded at
 * runtime. Each entry is written in its own try block, so one missing constant leaves only its
 * slot at 0 and the others are still filled.
 */
package valtara.meteorclient.systems.modules.movement;

class AutoJump$1 {
   private static int[] caseValues;
   static final int[] $SwitchMap$valtara$meteorclient$systems$modules$movement$AutoJump$JumpWhen;

   static {
      initCaseValues();
      // Because the length follows the loaded enum, the ordinal of every present constant falls
      // within the array.
      $SwitchMap$valtara$meteorclient$systems$modules$movement$AutoJump$JumpWhen = new int[AutoJump.JumpWhen.values().length];
      fill: {
         sprintingEntry: {
            try {
               $SwitchMap$valtara$meteorclient$systems$modules$movement$AutoJump$JumpWhen[AutoJump.JumpWhen.Sprinting.ordinal()] = AutoJump$1.caseValues[0];
            } catch (NoSuchFieldError e) {
               break sprintingEntry;
            }
            "".length();
            // 2 >= 3 is false, so filling continues to the Walking entry.
            if ("  ".length() >= "   ".length()) {
               break fill;
            }
         }
         walkingEntry: {
            try {
               $SwitchMap$valtara$meteorclient$systems$modules$movement$AutoJump$JumpWhen[AutoJump.JumpWhen.Walking.ordinal()] = AutoJump$1.caseValues[1];
            } catch (NoSuchFieldError e) {
               break walkingEntry;
            }
            "".length();
            // null != null is false, so the Always entry is still written.
            if (null != null) {
               break fill;
            }
         }
         alwaysEntry: {
            try {
               $SwitchMap$valtara$meteorclient$systems$modules$movement$AutoJump$JumpWhen[AutoJump.JumpWhen.Always.ordinal()] = AutoJump$1.caseValues[2];
            } catch (NoSuchFieldError e) {
               break alwaysEntry;
            }
            "".length();
         }
      }
   }

   /**
    * Must be filled before the map, since each assignment in the static block reads from this
    * array.
    */
   private static void initCaseValues() {
      caseValues = new int[3];
      caseValues[0] = " ".length();
      caseValues[1] = "  ".length();
      caseValues[2] = "   ".length();
   }
}
