/*
 * Rewrites the raw bytecode of two specific classes as they load, swapping short byte patterns for
 * ones of the same length so that tab position offsets change. transform picks the patches by
 * class name and hands the array to replace, which edits it in place. The same array is returned,
 * so the class file keeps its length.
 */
package rltp.uifix;

import net.minecraft.launchwrapper.IClassTransformer;

/**
 * Patches tab position offsets in the Better Tabs and Reskillable inventory tab handlers.
 */
public final class TabTransformer implements IClassTransformer
{
    /**
     * A null array is returned as null, and any other class passes through untouched. If a pattern
     * is not found, the class is returned as loaded with no error.
     */
    public byte[] transform(String name, String transformedName, byte[] basicClass)
    {
        if (basicClass == null)
        {
            return null;
        }

        // Either the given or the transformed name may match, so the patch applies whichever name
        // the loader reports.
        if ("bettertabs.handlers.TabHandler".equals(transformedName) || "bettertabs.handlers.TabHandler".equals(name))
        {
            // Bytecode "x / 2 - 114" becomes "x / 2 + 60".
            replace(
                    basicClass,
                    new byte[] {5, 108, 16, 114, 100},
                    new byte[] {5, 108, 16, 60, 96},
                    1);
        }

        if ("codersafterdark.reskillable.client.gui.handler.InventoryTabHandler".equals(transformedName) || "codersafterdark.reskillable.client.gui.handler.InventoryTabHandler".equals(name))
        {
            // Bytecode "x / 2 - 120" becomes "x / 2 - 27".
            replace(
                    basicClass,
                    new byte[] {5, 108, 16, 120, 100},
                    new byte[] {5, 108, 16, 27, 100},
                    1);

            // Bytecode "x / 2 - 76" becomes "x / 2 - 110".
            replace(
                    basicClass,
                    new byte[] {5, 108, 16, 76, 100},
                    new byte[] {5, 108, 16, 110, 100},
                    1);

            // Moves the "+ 29" from the third local variable onto the second one.
            replace(
                    basicClass,
                    new byte[] {28, 29, 16, 29, 96},
                    new byte[] {28, 16, 29, 96, 29},
                    1);

            // Moves the "+ 58" from the third local variable onto the second one.
            replace(
                    basicClass,
                    new byte[] {28, 29, 16, 58, 96},
                    new byte[] {28, 16, 58, 96, 29},
                    1);
        }

        return basicClass;
    }

    /**
     * The replacement must be as long as search, because arraycopy writes replacement.length bytes
     * at the match position; a longer one would overwrite the following bytes.
     */
    private static void replace(byte[] basicClass, byte[] search, byte[] replacement, int maxReplacements)
    {
        int replaced = 0;

        // Stops once maxReplacements matches have been made, so with 1 only the first occurrence
        // is changed.
        for (int i = 0; i <= basicClass.length - search.length && replaced < maxReplacements; i++)
        {
            boolean match = true;
            for (int j = 0; j < search.length; j++)
            {
                if (basicClass[i + j] != search[j])
                {
                    match = false;
                    break;
                }
            }

            if (match)
            {
                System.arraycopy(replacement, 0, basicClass, i, replacement.length);
                replaced++;
                // Skips past the patched bytes, with the loop's i++ adding the last one, so
                // matches never overlap. For example, a 5-byte match at 10 resumes scanning at 15.
                i += search.length - 1;
            }
        }
    }
}
