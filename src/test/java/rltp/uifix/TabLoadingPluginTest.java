/*
 * Runs class bytes along the game's path: each name from TabLoadingPlugin is loaded by reflection
 * and instantiated, then given the bytes. The tests therefore cover both the plugin's list and the
 * transformer, for each target class, unrelated classes, null input, matching by either name and
 * one patch per match.
 */
package rltp.uifix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import net.minecraft.launchwrapper.IClassTransformer;
import org.junit.Test;

/**
 * Runs class bytes through the transformers that the core plugin names, as the game does.
 */
public final class TabLoadingPluginTest
{
    private static final String TABS = "bettertabs.handlers.TabHandler";
    private static final String SKILLS = "codersafterdark.reskillable.client.gui.handler.InventoryTabHandler";

    private static byte[] transform(String name, String transformedName, byte[] basicClass) throws Exception
    {
        for (String transformer : new TabLoadingPlugin().getASMTransformerClass())
        {
            // Each transformer gets the previous one's output, so the order of the returned names
            // matters once the list holds more than one.
            basicClass = ((IClassTransformer) Class.forName(transformer).newInstance()).transform(name, transformedName, basicClass);
        }
        return basicClass;
    }

    @Test
    public void betterTabsMovesTab() throws Exception
    {
        assertArrayEquals(new byte[] {5, 108, 16, 60, 96}, transform(TABS, TABS, new byte[] {5, 108, 16, 114, 100}));
    }

    @Test
    public void reskillableMakesFourEdits() throws Exception
    {
        assertArrayEquals(
                new byte[] {5, 108, 16, 27, 100, 5, 108, 16, 110, 100, 28, 16, 29, 96, 29, 28, 16, 58, 96, 29},
                transform(SKILLS, SKILLS, new byte[] {5, 108, 16, 120, 100, 5, 108, 16, 76, 100, 28, 29, 16, 29, 96, 28, 29, 16, 58, 96}));
    }

    @Test
    public void otherClassesAndNullPassThrough() throws Exception
    {
        assertArrayEquals(new byte[] {5, 108, 16, 114, 100}, transform("a.B", "a.B", new byte[] {5, 108, 16, 114, 100}));
        // Null bytes for a target class must come back as null rather than throw.
        assertNull(transform(TABS, TABS, null));
    }

    @Test
    public void classMatchedByEitherName() throws Exception
    {
        // Only the first name is a target here, so a match on either name alone is enough to
        // trigger the patch.
        assertArrayEquals(new byte[] {5, 108, 16, 60, 96}, transform(TABS, "a.B", new byte[] {5, 108, 16, 114, 100}));
        assertArrayEquals(new byte[] {5, 108, 16, 27, 100}, transform(SKILLS, "a.B", new byte[] {5, 108, 16, 120, 100}));
    }

    @Test
    public void onlyFirstWholeMatchIsPatched() throws Exception
    {
        // Only the first of the two identical five-byte runs is expected to change, and the
        // trailing four-byte run is left as is.
        assertArrayEquals(
                new byte[] {5, 108, 16, 27, 100, 5, 108, 16, 120, 100, 5, 108, 16, 76},
                transform(SKILLS, SKILLS, new byte[] {5, 108, 16, 120, 100, 5, 108, 16, 120, 100, 5, 108, 16, 76}));
    }
}
