#!/usr/bin/env bash
# Starts the backend stand-in on 127.0.0.1:8080 and the app under Robolectric (the host here),
# pointed at it; prints each screen that opens and what it shows, and logs a phone number in with
# an SMS code. Usage: build/start.sh [phone]
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8080}
mkdir -p target
java stubs/server/BackendServer.java "$port" > target/server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for i in $(seq 50); do grep -q . target/server.log 2>/dev/null && break; sleep 0.2; done
args=(-B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
      -Dapi.host=http://127.0.0.1:$port -Dsms.log="$PWD/target/server.log")
[ $# -gt 0 ] && args+=(-Dphone="$1")
mvn "${args[@]}" 2>&1 | grep -E "^(api.host|screen|toast|>)" || { cat target/server.log; exit 1; }
echo "-- server:"; cat target/server.log
