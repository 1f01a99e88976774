#!/usr/bin/env bash
# The start command: builds what it needs, then runs the app under Robolectric with the server stand-in, reading one
# action a line from standard input (tap ID, type ID TEXT, item ID N, hold ID [N], home, notice, open CLASS [KEY=VALUE ...],
# back, wait MS, screen, shot FILE.png, sms FROM TEXT).
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt >&2
exec java --add-opens java.base/java.io=ALL-UNNAMED -Djdk.net.hosts.file="${HOSTS_FILE:-stubs/hosts}" -Djinlin.server.host="${SERVER_HOST:-127.0.0.1}" \
    -Drobolectric.usePreinstrumentedJars=false -Djinlin.server.log=target/server.log \
    -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" cn.cyririo.jinlin.Phone
