/*
 * Checks that each public field in the nested classes of both R classes equals the id aapt wrote
 * to target/R.java, matching them by inner class and field name.
 */
package com.lordarex.helix;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

public class RTest {

  @Test
  public void everyIdNamesTheResourceAaptBuilt() throws Exception {
    String built = new String(Files.readAllBytes(Paths.get("target/R.java")), "UTF-8");
    Map<String, Integer> ids = new HashMap<>();
    // The [^{}]* body admits only innermost class bodies, so the outer R class itself never
    // matches.
    Matcher type = Pattern.compile("class (\\w+) \\{([^{}]*)\\}").matcher(built);
    while (type.find()) {
      Matcher id = Pattern.compile("int (\\w+)=(0x\\w+);").matcher(type.group(2));
      while (id.find()) {
        // Integer.decode reads the 0x prefix as hexadecimal.
        ids.put(type.group(1) + "/" + id.group(1), Integer.decode(id.group(2)));
      }
    }
    for (Class<?> r : new Class<?>[] {R.class, com.lordarex.helix.resources.R.class}) {
      for (Class<?> c : r.getClasses()) {
        for (Field field : c.getFields()) {
          String name = c.getSimpleName() + "/" + field.getName();
          // A name absent from the parsed file gives a null expected value, which fails the
          // assertion.
          assertEquals(r.getName() + " " + name, ids.get(name), (Integer) field.getInt(null));
        }
      }
    }
  }
}
