#!/bin/sh
# Starts the maker's server stand-in (stubs/server) on 127.0.0.1; port: first argument, default 18480.
# Salt for the sign check: -Dstubserver.salt=... in JAVA_OPTS (default: the manifest's value).
set -e
cd "$(dirname "$0")/../.."
mvn -B -q -o dependency:build-classpath -DincludeArtifactIds=gson -Dstyle.color=never -Dmdep.outputFile=target/stubserver.cp
javac -d target/stubserver -cp "$(cat target/stubserver.cp)" stubs/server/*.java
exec java $JAVA_OPTS -cp "target/stubserver:$(cat target/stubserver.cp)" stubserver.StubServer "$@"
