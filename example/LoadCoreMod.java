import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.jar.JarFile;

import net.minecraft.launchwrapper.IClassTransformer;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

/**
 * Does the game's part: creates the jar's core plugin and runs a class file through each
 * transformer it names. Arguments: the jar, the class name, the class file, the file to write.
 */
public final class LoadCoreMod
{
    public static void main(String[] args) throws Exception
    {
        // A jar without an FMLCorePlugin entry gives null here, which makes Class.forName throw.
        String plugin = new JarFile(args[0]).getManifest().getMainAttributes().getValue("FMLCorePlugin");
        byte[] basicClass = Files.readAllBytes(Paths.get(args[2]));
        // Transformers run in the listed order, each taking the previous output; every class needs
        // a public no-argument constructor.
        for (String transformer : ((IFMLLoadingPlugin) Class.forName(plugin).newInstance()).getASMTransformerClass())
        {
            // One class name serves as both name and transformedName.
            basicClass = ((IClassTransformer) Class.forName(transformer).newInstance()).transform(args[1], args[1], basicClass);
        }
        Files.write(Paths.get(args[3]), basicClass);
    }
}
