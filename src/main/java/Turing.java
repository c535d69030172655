/*
 * Reads commands from standard input to define and run a single-tape Turing machine interactively.
 * Rules live in a shared static list looked up by state and read character, while the tape, head
 * position and current state are shared static fields that input resets. After every command that
 * neither continues nor quits, the machine runs from its current configuration until no rule
 * matches, printing the tape after each move. Underscores typed by the user stand for blank cells.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

public class Turing
{
    /**
     * One transition: in fromState reading fromChar, write toChar, switch to toState and move the
     * head by dir, which is +1 for right or -1 for left.
     */
    static class Step
    {
        String fromState;
        String toState;
        char fromChar;
        char toChar;
        int dir;
        Step(String f,char fc,String t,char tc,int d)
        {
            fromState = f; fromChar = fc;
            toState = t; toChar = tc;
            dir = d;
        }
    }

    static String state = "start";
    /**
     * Starts as one blank cell; step keeps at least one cell, so tape.charAt(pos) stays valid.
     */
    static String tape = " ";
    static int pos = 0;
    static Vector steps = new Vector();

    public static void main(String[] argv)
    {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String [] command = null;
        char c;
        Step st;

        while (true)
        {
            command = null;
            try { String line = in.readLine(); if (line == null) return; command = line.split("\\s+"); }
            catch (Exception e) { System.out.println(e); }

            if (command.length == 0) continue;
            if (command[0].equals("")) continue;
            if (command[0].equals("help"))
            {
                System.out.println("input INPUT_STRING");
                System.out.println("step STATE1 CHAR1 STATE2 CHAR2 +|-");
                System.out.println("list");
                System.out.println("dump");
                System.out.println("help");
                System.out.println("quit");
            }
            else if (command[0].equals("input"))
            {
                state = "start";
                pos = 0;
                // Underscores become blanks so a blank cell can be typed inside a single
                // whitespace-free token.
                if (command.length >= 2) tape = command[1].replace('_', ' ');
                else tape = " ";
                print();
            }
            else if (command[0].equals("step") && command.length < 6)
                System.out.println("usage:  step STATE1 CHAR1 STATE2 CHAR2 +|-");
            else if (command[0].equals("step"))
            {
                String from = command[1];
                char fc = _toSpace(command[2].charAt(0));
                String to = command[3];
                char tc = _toSpace(command[4].charAt(0));
                // An unrecognised direction is reported but the rule is still stored, moving
                // right.
                int dir = 1;
                c = command[5].charAt(0);
                if (c == '+') dir = 1;
                else if (c == '-') dir = -1;
                else System.out.println("bad direction:  " + command[5]);
                // Redefining an existing state and character pair overwrites that rule, so each
                // pair has at most one rule.
                st = find(from, fc);
                if (st != null)
                {
                    st.toState = to;
                    st.toChar = tc;
                    st.dir = dir;
                }
                else steps.add(new Step(from, fc, to, tc, dir));
            }
            else if (command[0].equals("list") || command[0].equals("dump"))
            {
                for (int i=0; i<steps.size(); i++)
                {
                    st = (Step)(steps.elementAt(i));
                    System.out.print("step " + st.fromState + " " + spaceTo_(st.fromChar) + " " + st.toState + " " + spaceTo_(st.toChar));
                    if (st.dir == 1) System.out.println(" +");
                    else System.out.println(" -");
                }
            }
            else if (command[0].equals("quit"))
                return;
            else System.out.println("unknown command:  " + command[0]);

            // Because this runs after a step command too, adding a rule that matches the halted
            // configuration resumes the machine.
            run();
        }

    }

    static char _toSpace(char c) { if (c == '_') return ' '; else return c; }
    static char spaceTo_(char c) { if (c == ' ') return '_'; else return c; }

    static void run()
    {
        while (step()) print();
    }

    static boolean step()
    {
        Step st = find(state, tape.charAt(pos));
        if (st == null) return false;
        state = st.toState;
        // Writes toChar under the head, e.g. tape "abc", pos 1, toChar 'x' gives "axc".
        tape = tape.substring(0,pos) + st.toChar + tape.substring(pos+1);
        pos += st.dir;
        // grow the tape with a blank when the head moves past either end
        if (pos == -1) { tape = " " + tape; pos = 0; }
        else if (pos == tape.length()) { tape += " "; } 
        // drop a trailing or leading blank the head has just moved away from
        if ((pos == 1) && (tape.charAt(0) == ' ')) { pos = 0; tape = tape.substring(1); }
        // Trims a blank the head just left at the right end, e.g. tape "ab " with pos moving from
        // 2 to 1 becomes "ab".
        if ((pos == tape.length() - 2) && (tape.charAt(tape.length()-1) == ' ')) 
            tape = tape.substring(0,tape.length()-1); 
        return true;
    }

    static Step find(String state, char c)
    {
        for (int i=0; i<steps.size(); i++)
        {
            Step st = (Step)(steps.elementAt(i));
            // Returns the first matching rule; null means the machine halts.
            if (state.equals(st.fromState) && (c == st.fromChar)) return st;
        }
        return null;
    }

    static void print()
    { 
        // Shows the state just before the cell under the head, e.g. tape "ab", pos 1, state q
        // prints "a[q]b".
        System.out.println(tape.substring(0,pos) + "[" + state + "]" + tape.substring(pos));
    }
}
