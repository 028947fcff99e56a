// Stand-in for JDAPlug's configuration file: YAML read with snakeyaml.
package com.jdaplug.configmanager;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> values;

    public FileConfiguration(InputStream input){
        values = new Yaml().load(input);
    }

    public List<?> getList(String path){
        return (List<?>) values.get(path);
    }
}
