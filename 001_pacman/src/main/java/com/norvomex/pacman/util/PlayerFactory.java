package com.norvomex.pacman.util;

import com.norvomex.pacman.api.python.Player;

import org.python.core.PyObject;
import org.python.core.PyString;
import org.python.util.PythonInterpreter;

/**
 * Constructs instances of the PacPlayer class
 */
public class PlayerFactory {
    
    /** The PacPlayer class obtained from the Jython interpreter */
    private PyObject playerClass;
    
    /**
     * Initializes this player factory with the given jython and ai directories
     * 
     * @param JythonLibDirectory Jython library directory
     * @param AIDirectory Ai directory
     */
    public PlayerFactory(String JythonLibDirectory, String AIDirectory) {
        
        // Only the Jython directory is checked; a null AI directory is passed on as is.
        if (JythonLibDirectory == null)
            throw new IllegalArgumentException("Null Jython directory");
        
        // Initialize interpreter and add to path        
        PythonInterpreter interpreter = new PythonInterpreter();

        // Values are bound as interpreter variables instead of spliced into the source string, so
        // quotes or backslashes in a path cannot break the Python code.
        interpreter.exec("import sys");
        interpreter.set("jython_path", new PyString(JythonLibDirectory));
        interpreter.set("player_path", new PyString(AIDirectory));

        // Both paths must be on sys.path before the import below, or the PacPlayer module is not
        // found.
        interpreter.exec("sys.path.append(jython_path)");
        interpreter.exec("sys.path.append(player_path)");

        // Import class and store class info
        interpreter.exec("from PacPlayer import PacPlayer");
        // The class object is kept so each create call builds a fresh instance without
        // re-importing.
        this.playerClass = interpreter.get("PacPlayer");
    }
        
    /**
     * Creates a new instance of the jython pacman player to be used in the game
     * 
     * @return Jython pacman player
     */
    public Player create() {
        // Calls the Python class with no arguments, so its constructor must take none.
        PyObject playerObject = playerClass.__call__();
        // Fails if the Python object cannot be converted to Player.
        return (Player) playerObject.__tojava__(Player.class);
    }
}
