package net.minecraft.launchwrapper;

/**
 * Stand-in for LaunchWrapper's interface, which the game supplies at run time.
 */
public interface IClassTransformer
{
    byte[] transform(String name, String transformedName, byte[] basicClass);
}
