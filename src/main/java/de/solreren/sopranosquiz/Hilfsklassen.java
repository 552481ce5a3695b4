package de.solreren.sopranosquiz;

import java.util.Random;

/**
 * Static helpers for building and shuffling int arrays. All of them work on the given array
 * itself.
 */
public class Hilfsklassen
{
    /*
     * Mischt das übergebene Array und gibt es zurück
     */
    static int[] arrayMix(int[] arr) {
        // Each position swaps with an index drawn from itself to the end of the array, so every
        // order is equally likely. The argument is changed and then returned.
        Random rand = new Random();

        for (int i = 0; i < arr.length; i++) {
            int randomIndexToSwap = i + rand.nextInt(arr.length - i);
            int temp = arr[i];
            arr[i] = arr[randomIndexToSwap];
            arr[randomIndexToSwap] = temp;
        }
        return arr;
    }

    /*
     * Mischt das übergebene Array an Ort und Stelle
     */
    static void shuffleArray(int[] arr)
    {
        // Hilfskonstante zum zufälligen Zahlengenerieren bereitstellen
        Random rng = new Random();

        // im Durchlauf ...
        for (int i = arr.length - 1; i > 0; i--)
        {

            // ... eine Zufallszahl ermitteln
            int index = rng.nextInt(i + 1);

            // ... diese mit der aktuellen Arrayposition tauschen (wenn nicht eh dieselben sind)
            if (index != i)
            {
                // XOR swap without a temp. The index != i guard is needed because XOR-swapping a
                // slot with itself sets it to 0.
                arr[index] ^= arr[i];
                arr[i] ^= arr[index];
                arr[index] ^= arr[i];
            }
        }
    }

    /**
     * Slots from start upward hold their own index, and slots below start stay 0. For example, (2,
     * 5) gives [0, 0, 2, 3, 4].
     */
    static int[] arrayInit(int start, int number){

        int[] arr = new int[number];

        for (int i=start; i<arr.length; i++){
            arr[i]=i;
        }

        return arr;

    }

}
