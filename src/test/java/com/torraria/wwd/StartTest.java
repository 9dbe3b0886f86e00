package com.torraria.wwd;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** Runs the start (README's second command) in the test suite. */
@RunWith(Suite.class)
@Suite.SuiteClasses(Start.class)
public class StartTest {
}
