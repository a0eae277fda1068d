package com.norvomex.pacman.util;

import java.awt.Image;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Contains configuration helpers such as loading imagery for the game
 */
public class Configuration {
    
    /**
     * Loads the specified image from the resources
     * 
     * @param path classpath location of the image resource
     * @return the loaded image
     * @throws IOException if the specified image cannot be read
     */
    public static Image loadImage(String path) throws IOException {
        // The resource is resolved by the class loader, so the path has no leading slash; a
        // missing resource yields a null stream, which ImageIO.read rejects.
        return ImageIO.read(Configuration.class.getClassLoader().getResourceAsStream(path));
    }
  
}
