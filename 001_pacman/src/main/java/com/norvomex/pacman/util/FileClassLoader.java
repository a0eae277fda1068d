package com.norvomex.pacman.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Loads an AI player's compiled classes from the .class files under a directory
 */
public class FileClassLoader extends ClassLoader {

    /** The directory that holds the player's class files */
    private File directory;

    /**
     * Initializes this class loader with the given class file directory. The game's own classes,
     * such as the player API, are asked of the loader that holds the game first.
     * 
     * @param directory AI player class file directory
     */
    public FileClassLoader(String directory) {
        // Parent-first delegation means findClass runs only for classes the game's loader cannot
        // find, so the player's API types are the game's own.
        super(FileClassLoader.class.getClassLoader());
        this.directory = new File(directory);
    }

    /**
     * Reads the class from its file, a name with dots being found in the matching sub-folders
     * 
     * @param name binary name of the class
     * @return the loaded class
     * @throws ClassNotFoundException if the class file is not there or cannot be read
     */
    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        // A binary name such as a.b.Foo becomes a/b/Foo.class under the directory.
        File classFile = new File(directory, name.replace('.', File.separatorChar) + ".class");
        try {
            byte[] bytes = Files.readAllBytes(classFile.toPath());
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
            // A missing or unreadable file is reported as not found, with the IOException kept as
            // the cause.
            throw new ClassNotFoundException(name, e);
        }
    }
}
