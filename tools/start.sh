#!/usr/bin/env bash
# Starts the app under Robolectric with the backend and instrument stand-ins (see README.md).
# Commands are read from standard input; extra arguments go to the JVM (e.g. -Dinstrument.data=FILE).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q test-compile dependency:build-classpath -Dmdep.outputFile=target/start-classpath.txt </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false "$@" \
  -cp "target/test-classes:target/classes:$(cat target/start-classpath.txt)" \
  org.junit.runner.JUnitCore com.norrodex.shineway.AppStart
