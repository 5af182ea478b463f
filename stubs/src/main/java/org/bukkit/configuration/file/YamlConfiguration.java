// Stand-in for the Bukkit API: a configuration kept in a YAML file, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	
	/**
	 * A missing or unreadable file gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration cfg = new YamlConfiguration();
		try{
			cfg.load(file);
		}catch(Exception e){
			// left empty
		}
		return cfg;
	}
	
	/**
	 * Creates the missing parent folders first.
	 */
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)){
			new Yaml(options).dump(root, out);
		}
	}
	
	public void load(File file) throws IOException {
		try(Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)){
			Object data = new Yaml().load(in);
			root = data instanceof Map ? section((Map<?, ?>) data) : new LinkedHashMap<String, Object>();
		}
	}
	
	/**
	 * Keys such as an unquoted 1 load as numbers; sections are looked up by text.
	 */
	private static Map<String, Object> section(Map<?, ?> data){
		Map<String, Object> map = new LinkedHashMap<>();
		for(Map.Entry<?, ?> entry : data.entrySet()){
			Object value = entry.getValue();
			map.put(String.valueOf(entry.getKey()), value instanceof Map ? section((Map<?, ?>) value) : value);
		}
		return map;
	}
}
