/*
 * Tests Turing's command loop by feeding scripted lines to Turing.main through System.in and
 * comparing all it prints. Expected strings show the tape with the current state in brackets at
 * the head.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Vector;
import org.junit.Test;

public class TuringTest
{
    /** Types the lines and then quit into Turing.main on a fresh machine, and returns what it printed. */
    static String session(String... lines)
    {
        // The machine fields are static and outlive a test, so each session resets them to an
        // empty rule list, state start and one blank at position 0.
        Turing.steps = new Vector();
        Turing.state = "start";
        Turing.tape = " ";
        Turing.pos = 0;
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The appended quit lets main return instead of waiting at end of input.
        System.setIn(new ByteArrayInputStream((String.join("\n", lines) + "\nquit\n").getBytes()));
        System.setOut(new PrintStream(printed, true));
        try { Turing.main(new String[0]); }
        finally { System.setIn(in); System.setOut(out); }
        // Mapping the platform line separator to \n keeps the expected strings portable.
        return printed.toString().replace(System.lineSeparator(), "\n");
    }

    @Test
    public void helpListsTheCommands()
    {
        assertEquals("input INPUT_STRING\nstep STATE1 CHAR1 STATE2 CHAR2 +|-\nlist\ndump\nhelp\nquit\n",
            session("help"));
    }

    @Test
    public void inputPutsTheFirstWordOnTheTapeAndRestarts()
    {
        // Only ab from "input ab extra" reaches the tape, and both inputs print the same two
        // lines.
        assertEquals("[start]ab\nb[next]b\n[start]ab\nb[next]b\n",
            session("step start a next b +", "input ab extra", "input ab"));
    }

    @Test
    public void stepStoresReplacesAndReadsBlanks()
    {
        assertEquals("bad direction:  x\n[done] x\nusage:  step STATE1 CHAR1 STATE2 CHAR2 +|-\nstep q a r _ +\nstep start _ done x -\n",
            session("step q a q b -", "step q a r _ x", "step start _ done x -", "step q a", "list"));
    }

    @Test
    public void listAndDumpPrintRulesAsStepTakesThem()
    {
        String rules = "step a _ b c -\nstep b x a _ +\n";
        assertEquals(rules + rules, session("step a _ b c -", "step b x a _ +", "dump", "list"));
    }

    @Test
    public void runMovesUntilNoRuleAndGrowsAndTrimsTheTape()
    {
        // Rule start moves left past the tape's end, adding a blank at the left ([l] a). l moves
        // back onto a, and the run stops because r has no rule yet. Each later step line resumes
        // the run, and the final left move drops the trailing blank ([f]a).
        assertEquals("[start]a\n[l] a\n[r]a\na[e] \n[f]a\n",
            session("step start a l a -", "step l _ r _ +", "input a", "step r a e a +", "step e _ f _ -"));
    }

    @Test
    public void unknownWordsAreReportedAndEmptyLinesIgnored()
    {
        assertEquals("unknown command:  foo\n", session("foo bar", "", " help"));
    }

    @Test
    public void quitEndsMain()
    {
        // Lines after quit are never read, so help prints nothing.
        assertEquals("", session("quit", "help"));
    }
}
