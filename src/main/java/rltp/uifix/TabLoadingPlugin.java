/*
 * Gives Forge one transformer class name to load by reflection. The other hooks return null, and
 * injectData ignores its map.
 */
package rltp.uifix;

import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

/**
 * Forge core plugin that registers TabTransformer with the game's class loader.
 */
public final class TabLoadingPlugin implements IFMLLoadingPlugin
{
    public String[] getASMTransformerClass()
    {
        // Must be the transformer's fully qualified name, because it is loaded with Class.forName.
        return new String[] {"rltp.uifix.TabTransformer"};
    }

    public String getModContainerClass()
    {
        return null;
    }

    public String getSetupClass()
    {
        return null;
    }

    public void injectData(Map<String, Object> data)
    {
    }

    public String getAccessTransformerClass()
    {
        return null;
    }
}
