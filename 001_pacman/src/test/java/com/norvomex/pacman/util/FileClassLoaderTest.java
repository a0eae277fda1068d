/*
 * Checks that a class with no .class file under the loader's directory is reported as
 * ClassNotFoundException.
 */
package com.norvomex.pacman.util;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileClassLoaderTest {

    @Test
    void aClassThatIsNotThereIsNotFound(@TempDir Path directory) {
        FileClassLoader loader = new FileClassLoader(directory.toString());
        // loadClass asks the parent loader first, then findClass.
        assertThrows(ClassNotFoundException.class, () -> loader.loadClass("NoSuchPlayer"));
    }
}
