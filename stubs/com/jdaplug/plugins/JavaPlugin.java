// Stand-in for the JDAPlug host: the plug-in base class, and a main that loads a plug-in as the host would.
package com.jdaplug.plugins;

import com.jdaplug.configmanager.FileConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public abstract class JavaPlugin {

    protected abstract void onEnable();

    protected abstract void onDisable();

    protected FileConfiguration getConfig(String name){
        File file = new File(name);
        try(InputStream input = file.exists() ? new FileInputStream(file) : getClass().getResourceAsStream("/"+name)){
            return new FileConfiguration(input);
        }catch(IOException e){
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        ((JavaPlugin) Class.forName(args[0]).getDeclaredConstructor().newInstance()).onEnable();
    }
}
