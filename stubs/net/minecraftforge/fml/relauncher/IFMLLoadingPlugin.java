package net.minecraftforge.fml.relauncher;

import java.util.Map;

/**
 * Stand-in for Forge's core plugin interface, which the game supplies at run time.
 */
public interface IFMLLoadingPlugin
{
    String[] getASMTransformerClass();

    String getModContainerClass();

    String getSetupClass();

    void injectData(Map<String, Object> data);

    String getAccessTransformerClass();
}
