#!/usr/bin/env bash
# The start command: builds, starts the stand-in API server and launches the app from StartActivity
# under Robolectric, then reads commands from standard input (see README).
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile >&2 </dev/null
[ target/cp.txt -nt pom.xml ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >&2 </dev/null
# Robolectric names the resource of every drawable it loads, also of one no resource made (a colour
# in a layout, id 0): its "Invalid ID 0x00000000." lines are left out of the output.
exec 2> >(grep -v -x --line-buffered 'Invalid ID 0x00000000\.' >&2)
exec java -Drobolectric.usePreinstrumentedJars=false -Dfile.encoding=UTF-8 --add-opens=java.base/java.io=ALL-UNNAMED \
  --add-opens=java.base/java.lang=ALL-UNNAMED --add-opens=java.base/java.util=ALL-UNNAMED --add-opens=java.base/java.net=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/cp.txt)" org.junit.runner.JUnitCore com.cydabex.space.host.StartHost
