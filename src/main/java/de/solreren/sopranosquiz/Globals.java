package de.solreren.sopranosquiz;

/**
 * App-wide shared data, one instance per process.
 */
public class Globals {

    private static Globals instance;

    private String name;

    public static synchronized Globals getInstance() {
        if (instance == null) {
            instance = new Globals();
        }
        return instance;
    }

    public String getName() {
        return name;
    }

}
